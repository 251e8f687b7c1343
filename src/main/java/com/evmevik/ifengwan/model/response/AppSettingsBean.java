/*
 * Gson target for the app settings response. The field names, capitals included, are the JSON
 * keys, so renaming a field stops it from being filled.
 */
package com.evmevik.ifengwan.model.response;

import java.util.List;

public class AppSettingsBean {

    private boolean NonLoginDown;
    private List<NavInfosBean> NavInfos;

    public boolean isNonLoginDown() {
        return NonLoginDown;
    }

    public List<NavInfosBean> getNavInfos() {
        return NavInfos;
    }

    public static class NavInfosBean {

        private String ExecCommand;

        public String getExecCommand() {
            return ExecCommand;
        }
    }
}
