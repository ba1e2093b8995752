/*
 * Config response entry whose public fields are filled by name from JSON.
 */
package com.bp.model;

public class GoToLauncherModel {
    public boolean open;
    public String image;
    public String pkgName;
}
