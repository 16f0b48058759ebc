/*
 * Reply with only the inherited error code, error text and accept time.
 */
package com.bridetra.platform.model;

public class UnbindResponse extends BaseResponse2 {
}
