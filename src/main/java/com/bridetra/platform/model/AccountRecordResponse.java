/*
 * Account reply that adds nothing to AccountResponse's fields and integer login type.
 */
package com.bridetra.platform.model;

public class AccountRecordResponse extends AccountResponse {
}
