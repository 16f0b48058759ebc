/*
 * Records microphone audio into one fixed AMR file under external storage and plays it back.
 * isRecord and isPlay keep repeated calls from stacking. StartRecord creates the directory and
 * file, then sets up MediaRecorder, and StopRecord stops and releases it. PlayRecord toggles
 * between pausing and restarting from the beginning; on completion it tells the Unity object
 * MicObj and releases the player. Each method catches its own exceptions, so callers learn of
 * failures only through logs or the PlayRecordStopCallBack message sent to TpMsg.
 */
package com.jalvalia.heroonline;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class Record {
	String amrFilePathString = "";
	String amrFileNameStr = "tempRecordVoice.amr";
	boolean isRecord = false;
	private File myRecAudioFile = null;
	private MediaRecorder mediaRecorder = null;
	private MediaPlayer mediaPlayer = null;
	boolean isPlay = false;
	
	public Record(Activity _activity)
	{
		Log.i("cp", "Record init");
		// The trailing slash lets the file name be appended directly, giving <external
		// root>/<package>/Res/tempRecordVoice.amr.
		amrFilePathString =Environment.getExternalStorageDirectory().getPath()+"/"+ _activity.getPackageName()+"/Res/";
	}
	
	public void StartRecord() 
	{
		try
		{
			// A second start while recording is ignored.
			if (isRecord)
			{
				Log.i("cp", "StartRecord isRecord");
				return;
			}
			Log.i("cp", "StartRecord path= " + amrFilePathString + amrFileNameStr);
			// If getAudioDirFile returns null, getPath throws here and the catch below handles it.
			this.myRecAudioFile = new File(this.getAudioDirFile(amrFilePathString).getPath() + "/" +amrFileNameStr);
			if (!myRecAudioFile.exists()) 
			{
				Log.i("cp", "Record init 2");
				myRecAudioFile.createNewFile();
			}
			Log.i("cp", "Record init 3");
			mediaRecorder = new MediaRecorder();
			// MediaRecorder requires this order: source, format, encoder and output file, then
			// prepare and start; calling them out of order throws IllegalStateException.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.setAudioEncodingBitRate(128000);
			
			mediaRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());
			mediaRecorder.prepare();
			mediaRecorder.start();
			
			Log.i("cp", "Record init 4");
			
			// Set only after start succeeds, so a failed start leaves the state as not recording.
			isRecord = true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			if (mediaRecorder != null)
			{
				mediaRecorder.release();
				mediaRecorder = null;
			}
		}
	}

	public void StopRecord() 
	{
		Log.i("cp", "StopRecord ");
		try
		{
			Log.i("cp", "StopRecord 1");
			if (mediaRecorder != null && isRecord)
			{
				Log.i("cp", "StopRecord isRecord");
				// Cleared before stop, so the state reads not recording even if stop throws.
				isRecord = false;
				mediaRecorder.stop();
				mediaRecorder.release();
				mediaRecorder = null;
			}	
			Log.i("cp", "StopRecord 2");
			isRecord = false;
		}
		catch(Exception e)
		{
			Log.i("cp", "StopRecord 3");
			isRecord = false;
	         e.printStackTrace();
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	public void PlayRecord() 
	{
		Log.i("cp", "PlayRecord audioPath= " + amrFilePathString + amrFileNameStr);
		try 
		{
			if (isPlay)
			{
				Log.i("cp", "PlayRecord 1");
				if (mediaPlayer != null)
				{
					Log.i("cp", "PlayRecord 2");
					// Pauses rather than stops; the next call resets and plays from the beginning.
					mediaPlayer.pause();
					isPlay = false;
				}
			}
			else 
			{
				Log.i("cp", "PlayRecord 3");
				if (mediaPlayer == null)
				{
					Log.i("cp", "PlayRecord 4");
					mediaPlayer = new MediaPlayer();
					Log.i("cp", "PlayRecord 5");
				}
				// 暂停后再按播放：从头重新播放
				mediaPlayer.reset();
				mediaPlayer.setDataSource(amrFilePathString + amrFileNameStr);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.prepare();
				mediaPlayer.start();
				isPlay = true;
			}
			
			// The listener is set again on every call. On completion it releases and nulls the
			// player, so the next PlayRecord creates a new one.
			mediaPlayer.setOnCompletionListener(new OnCompletionListener()
            {
               public void onCompletion(MediaPlayer arg0)
               {
				  //关闭
				   Log.i("cp", "PlayRecord playComplete Call C#");
				   UnityPlayer.UnitySendMessage("MicObj", "PlayRecordStopCallBack", "");
				   isPlay = false;
				   mediaPlayer.stop();
				   mediaPlayer.release();
				   mediaPlayer = null;
               }
            });
		}
		catch (Exception e)
		{
			Log.i("cp", "PlayRecord 6");
			e.printStackTrace();
			 UnityPlayer.UnitySendMessage("TpMsg", "PlayRecordStopCallBack", "");
		}
	}
	
	public File getAudioDirFile(String _path) 
	{
	        File dir;
	        try
	        {
	        	 dir = new File(_path);
	            if (!dir.exists()) // 检查是否存在文件夹
	            {
	                dir.mkdirs(); // 没有的话，创建它
	            }
	        }
	        catch (Exception e)
	        {
	        	e.printStackTrace();
	        	dir = null;
	        }
	        return dir;
	}
	public String GetRecordFilePath(){
		Log.i("cp", "GetRecordFilePath = " + amrFilePathString + amrFileNameStr);
		// Returns only the directory; the file name is in amrFileNameStr.
		return amrFilePathString;
	}
	
}
