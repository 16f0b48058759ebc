/*
 * Reply type adding nothing to the base error code, message and accept time.
 */
package com.bridetra.platform.model;

public class CheckCodeResponse extends BaseResponse2 {
}
