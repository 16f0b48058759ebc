/*
 * Reply type that adds no fields of its own; only the base error and accept-time values apply.
 */
package com.bridetra.platform.model;

public class AcceptResponse extends BaseResponse2 {
}
