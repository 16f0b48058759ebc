package com.bridetra.platform.model;

public class ProfileCache extends BaseResponse2 {
}
