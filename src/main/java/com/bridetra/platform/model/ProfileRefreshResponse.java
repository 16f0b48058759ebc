/*
 * Reply type holding nothing beyond the inherited error code, message and accept time.
 */
package com.bridetra.platform.model;

public class ProfileRefreshResponse extends BaseResponse2 {
}
