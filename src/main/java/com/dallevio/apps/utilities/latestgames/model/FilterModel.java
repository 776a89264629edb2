/*
 * Holds one filter entry: a name, a game count kept as text, and its database key. GetFilters maps
 * each child snapshot onto this class, then sets keyFirebase from the snapshot's key.
 */
package com.dallevio.apps.utilities.latestgames.model;

import java.io.Serializable;

public class FilterModel implements Serializable {
    private String  name="",
                    numgames="",
                    keyFirebase="";

    public String getKeyFirebase() {
        return keyFirebase;
    }

    public String getName() {
        return name;
    }

    public String getNumgames() {
        return numgames;
    }

    public void setKeyFirebase(String keyFirebase) {
        this.keyFirebase = keyFirebase;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumgames(String numgames) {
        this.numgames = numgames;
    }
}
