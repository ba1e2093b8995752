/*
 * Category entry whose public fields BaseRequest fills from matching JSON keys.
 */
package com.bp.model;

public class ClassifyModel {
    public String name;
    public String typeCode;
    public String icon;
}
