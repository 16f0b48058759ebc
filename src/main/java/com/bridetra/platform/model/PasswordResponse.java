/*
 * Reply with no fields of its own beyond the base error code, message and accept time.
 */
package com.bridetra.platform.model;

public class PasswordResponse extends BaseResponse2 {
}
