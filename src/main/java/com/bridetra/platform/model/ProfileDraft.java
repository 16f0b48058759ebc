/*
 * Reply type with only the base error code, message and accept time.
 */
package com.bridetra.platform.model;

public class ProfileDraft extends BaseResponse2 {
}
