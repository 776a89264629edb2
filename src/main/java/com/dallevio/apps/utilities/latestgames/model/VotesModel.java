/*
 * Holds a game's like and dislike counts; setVote reads, adjusts and writes it back inside a
 * transaction, starting both at 0 when the node is absent.
 */
package com.dallevio.apps.utilities.latestgames.model;

public class VotesModel {
    private double dislikes;
    private double likes;
    public double getDislikes() {
        return dislikes;
    }

    public double getLikes() {
        return likes;
    }

    public void setDislikes(double dislikes) {
        this.dislikes = dislikes;
    }

    public void setLikes(double likes) {
        this.likes = likes;
    }
}
