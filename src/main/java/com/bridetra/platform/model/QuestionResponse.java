/*
 * Holds three lists: questions grouped as CategoryGroup, submittable questions as TextEntry, and
 * the user's own questions as AppSummary. Each getter returns the stored list itself, not a copy,
 * and a list that was never set reads null.
 */
package com.bridetra.platform.model;

import com.bridetra.platform.ui.model.AppSummary;
import com.bridetra.platform.ui.model.CategoryGroup;
import com.bridetra.platform.ui.model.TextEntry;
import java.util.ArrayList;

/**
 * 客服中心的问题（tag 60）
 */
public class QuestionResponse extends BaseResponse2 {

    private ArrayList<CategoryGroup> questions;
    private ArrayList<TextEntry> submitQuestions;
    private ArrayList<AppSummary> myQuestions;

    public ArrayList<CategoryGroup> getQuestions() { return questions; }
    public void setQuestions(ArrayList<CategoryGroup> questions) { this.questions = questions; }
    public ArrayList<TextEntry> getSubmitQuestions() { return submitQuestions; }
    public void setSubmitQuestions(ArrayList<TextEntry> submitQuestions) { this.submitQuestions = submitQuestions; }
    public ArrayList<AppSummary> getMyQuestions() { return myQuestions; }
    public void setMyQuestions(ArrayList<AppSummary> myQuestions) { this.myQuestions = myQuestions; }
}
