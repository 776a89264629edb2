/*
 * Holds the smaller set of game fields used for listing, built from a GameDescriptionModel by the
 * static setGameModel factory. The factory copies values one by one into a new instance, so later
 * changes to the description do not reach the GameModel. Fields the factory does not cover keep
 * their defaults.
 */
package com.dallevio.apps.utilities.latestgames.model;

public class GameModel {
    private String  genreids="",
                    name="",
                    original_image="",
                    platformids="",
                    themeids="";
    /**
     * An int here, unlike the long in GameDescriptionModel, which is why the factory has to cast.
     */
    private int    release_date=0;
    private boolean isSaved=false;
    /**
     * Empty until set; setGameModel fills it from the description's id.
     */
    private String keyFirebase="";
    private VotesModel votesModel;
    private int
            likes=0,
            dislikes=0,
            myVote=0;

    /**
     * Uses the description's id as the database key, and fills platformids, genreids and themeids
     * from its platforms, genres and themes getters rather than from the matching id getters.
     */
    public static GameModel setGameModel(GameDescriptionModel gameDescriptionModel) {
        GameModel gameModel = new GameModel();

        gameModel.setKeyFirebase(gameDescriptionModel.getId());
        gameModel.setPlatformids(gameDescriptionModel.getPlatforms());
        gameModel.setGenreids(gameDescriptionModel.getGenres());
        gameModel.setName(gameDescriptionModel.getName());
        gameModel.setOriginal_image(gameDescriptionModel.getOriginal_image());
        gameModel.setThemeids(gameDescriptionModel.getThemes());
        gameModel.setSaved(gameDescriptionModel.isSaved());
        // Narrowing cast from long: values outside the int range wrap instead of failing, for
        // example 4294967297 becomes 1.
        gameModel.setRelease_date((int) gameDescriptionModel.getRelease_date());

        // Vote fields are copied last; a null gameDescriptionModel would already have thrown at
        // the first getter call.
        gameModel.setMyVote(gameDescriptionModel.getMyVote());
        gameModel.setLikes(gameDescriptionModel.getLikes());
        gameModel.setDislikes(gameDescriptionModel.getDislikes());
        return  gameModel;
    }

    public int getDislikes() {
        return dislikes;
    }

    public String getGenreids() {
        return genreids;
    }

    public String getKeyFirebase() {
        return keyFirebase;
    }

    public int getLikes() {
        return likes;
    }

    public int getMyVote() {
        return myVote;
    }

    public String getName() {
        return name;
    }

    public String getOriginal_image() {
        return original_image;
    }

    public String getPlatformids() {
        return platformids;
    }

    public int getRelease_date() {
        return release_date;
    }

    public String getThemeids() {
        return themeids;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public void setGenreids(String genreids) {
        this.genreids = genreids;
    }

    public void setKeyFirebase(String keyFirebase) {
        this.keyFirebase = keyFirebase;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setMyVote(int myVote) {
        this.myVote = myVote;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginal_image(String original_image) {
        this.original_image = original_image;
    }

    public void setPlatformids(String platformids) {
        this.platformids = platformids;
    }

    public void setRelease_date(int release_date) {
        this.release_date = release_date;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public void setThemeids(String themeids) {
        this.themeids = themeids;
    }
}
