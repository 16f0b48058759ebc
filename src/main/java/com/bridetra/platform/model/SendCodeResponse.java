/*
 * Reply with no fields beyond the base; PayVerifyCodeResponse extends it.
 */
package com.bridetra.platform.model;

public class SendCodeResponse extends BaseResponse2 {
}
