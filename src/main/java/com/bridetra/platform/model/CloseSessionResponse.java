/*
 * Reply with only the inherited error code, message and accept time.
 */
package com.bridetra.platform.model;

public class CloseSessionResponse extends BaseResponse2 {
}
