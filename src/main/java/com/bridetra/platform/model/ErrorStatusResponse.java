/*
 * Reply type with nothing beyond the base error code, message and accept time.
 */
package com.bridetra.platform.model;

public class ErrorStatusResponse extends BaseResponse2 {
}
