/*
 * Account reply with no fields beyond those of AccountResponse.
 */
package com.bridetra.platform.model;

public class BasicLoginResponse extends AccountResponse {
}
