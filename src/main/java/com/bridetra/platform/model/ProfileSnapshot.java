package com.bridetra.platform.model;

public class ProfileSnapshot extends BaseResponse2 {
}
