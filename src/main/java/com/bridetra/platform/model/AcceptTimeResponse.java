/*
 * Reply type with no fields beyond the base error code, message and accept time.
 */
package com.bridetra.platform.model;

public class AcceptTimeResponse extends BaseResponse2 {
}
