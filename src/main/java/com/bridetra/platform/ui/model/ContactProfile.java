package com.bridetra.platform.ui.model;

/**
 * 一个礼包
 */
public class ContactProfile {

    private String title;
    private String firstName;
    private String lastName;
    private String company;
    private String department;
    private String position;

    public void setTitle(String title) { this.title = title; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public void setCompany(String company) { this.company = company; }
    public void setDepartment(String department) { this.department = department; }
    public void setPosition(String position) { this.position = position; }
}
