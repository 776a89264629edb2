/*
 * Maps one total-votes entry for GetGamesTotalVotes, which fills key from the child key.
 */
package com.dallevio.apps.utilities.latestgames.model;

public class TotalVoteGameModel {
    String key="";
    /**
     * Score written by setVote: dislikes minus likes.
     */
    int v =0;

    public String getKey() {
        return key;
    }

    public int getV() {
        return v;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setV(int v) {
        this.v = v;
    }
}
