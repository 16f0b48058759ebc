/*
 * Reply carrying only the inherited error code, error text and accept time.
 */
package com.bridetra.platform.model;

public class ErrorOnlyResponse extends BaseResponse2 {
}
