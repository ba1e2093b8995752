/*
 * Passes the name "config" and GoToLauncherModel to BaseRequest's constructor.
 */
package com.bp.request;

import com.bp.model.GoToLauncherModel;

public class ConfigRequest extends BaseRequest {
    public ConfigRequest() {
        super("config", GoToLauncherModel.class);
    }
}
