package de.syvinia.elia.updater.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Inhalt der versioninfo.json: Adresse des Update-Servers und die Module mit ihren Versionen.
 */
public class VersionInfo {

    /**
     * Basisadresse des Update-Servers.
     */
    private String codebase;

    /**
     * Die Module.
     */
    private List<Version> component = new ArrayList<Version>();

    public String getCodebase() {
        return codebase;
    }

    public void setCodebase(String codebase) {
        this.codebase = codebase;
    }

    public List<Version> getComponent() {
        return component;
    }

    public void setComponent(List<Version> component) {
        this.component = component;
    }

    @Override
    public String toString() {
        return codebase + " " + component;
    }
}
