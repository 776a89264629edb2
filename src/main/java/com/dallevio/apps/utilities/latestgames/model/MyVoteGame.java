/*
 * Holds one user's vote on one game: setVote reads the game key and vote code to adjust that
 * game's stored like and dislike counts.
 */
package com.dallevio.apps.utilities.latestgames.model;

public class MyVoteGame {
    String name;
    /**
     * 1 counts a like and 2 a dislike; any other value, including the default 0, adds nothing, so
     * setVote only takes back an earlier vote.
     */
    int myVote;
    String keyGame;

    public MyVoteGame(){
        this.keyGame="";
        this.name="";
        this.myVote=0;
    }

    public MyVoteGame(String keyGame, String name, int myVote){
        this.keyGame=keyGame;
        this.name=name;
        this.myVote=myVote;
    }

    public String getKeyGame() {
        return keyGame;
    }

    public int getMyVote() {
        return myVote;
    }

    public String getName() {
        return name;
    }

    public void setKeyGame(String keyGame) {
        this.keyGame = keyGame;
    }

    public void setMyVote(int myVote) {
        this.myVote = myVote;
    }

    public void setName(String name) {
        this.name = name;
    }


}
