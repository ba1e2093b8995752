/*
 * Recommendation entry filled by field name from the recommend and more_recommend responses.
 */
package com.bp.model;

public class RecommdModel {
    public String name;
    public String pkgName;
    public String icon;
    public String image;
}
