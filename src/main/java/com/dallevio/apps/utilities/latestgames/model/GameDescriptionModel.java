/*
 * Carries the full description of one game as plain fields with getters and setters, most of them
 * strings. GameModel.setGameModel reads a subset of it (id, name, image, platforms, genres,
 * themes, release date, saved flag and vote counts) to build the lighter GameModel. GameSavedModel
 * keeps both objects side by side.
 */
package com.dallevio.apps.utilities.latestgames.model;

public class GameDescriptionModel {
    /**
     * Every string starts as empty rather than null, so the getters return "" until a setter
     * stores something else; the setters store whatever they are given, null included.
     */
    private String  deck = "",
            developerids = "",
            genreids = "",
            giantbomburl = "",
            id = "",
            publishers = "",
            genres = "",
            name = "",
            platformids = "",
            publisherids = "";
    /**
     * Kept as a long here, but GameModel.setGameModel narrows it to int, so a value above
     * 2147483647 wraps there: 3000000000 becomes -1294967296.
     */
    private long release_date = 0L;
    private String  release_year = "",
            themeids = "",
            developers = "",
            platforms = "",
            themes = "",
            thumbnails = "",
            images = "",
            original_image = "",
            videoids = "";
    /**
     * Read through isSaved() and written through setSaved(), so a JavaBeans-style mapper that
     * names properties after accessors sees this as "saved" rather than "isSaved".
     */
    private boolean isSaved=false;
    /**
     * Counts and the vote value default to zero; nothing in this class limits their range or keeps
     * likes and dislikes consistent with myVote.
     */
    private int
            likes=0,
            dislikes=0,
            myVote=0;

    public String getDeck() {
        return deck;
    }

    public String getDeveloperids() {
        return developerids;
    }

    public String getDevelopers() {
        return developers;
    }

    public int getDislikes() {
        return dislikes;
    }

    public String getGenreids() {
        return genreids;
    }

    public String getGenres() {
        return genres;
    }

    public String getGiantbomburl() {
        return giantbomburl;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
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

    public String getPlatforms() {
        return platforms;
    }

    public String getPublisherids() {
        return publisherids;
    }

    public String getPublishers() {
        return publishers;
    }

    /**
     * Returned unchanged; this class never converts between release_date and release_year, so the
     * two can disagree if they are set separately.
     */
    public long getRelease_date() {
        return release_date;
    }

    public String getRelease_year() {
        return release_year;
    }

    public String getThemeids() {
        return themeids;
    }

    public String getThemes() {
        return themes;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public String getVideoids() {
        return videoids;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setDeck(String deck) {
        this.deck = deck;
    }

    public void setDeveloperids(String developerids) {
        this.developerids = developerids;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public void setGenreids(String genreids) {
        this.genreids = genreids;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public void setGiantbomburl(String giantbomburl) {
        this.giantbomburl = giantbomburl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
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

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public void setPublisherids(String publisherids) {
        this.publisherids = publisherids;
    }

    public void setPublishers(String publishers) {
        this.publishers = publishers;
    }

    public void setRelease_date(long release_date) {
        this.release_date = release_date;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    /**
     * The parameter is named saved while the field is isSaved, so the assignment needs no this.
     * qualifier.
     */
    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public void setThemeids(String themeids) {
        this.themeids = themeids;
    }

    public void setThemes(String themes) {
        this.themes = themes;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setVideoids(String videoids) {
        this.videoids = videoids;
    }
}
