/*
 * Reply carrying only the base error code, error text and accept time.
 */
package com.bridetra.platform.model;

public class AutoLoginResponse extends BaseResponse2 {
}
