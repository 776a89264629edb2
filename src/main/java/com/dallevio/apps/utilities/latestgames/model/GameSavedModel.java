/*
 * Pairs an identifier with both the full description and the list model of the same game, so the
 * two views can be kept together. The constructor stores the three references as passed, with no
 * null checks or copying, and each setter replaces one of them.
 */
package com.dallevio.apps.utilities.latestgames.model;

public class GameSavedModel {
    private String ID;
    private GameDescriptionModel gameDescriptionModel;
    private GameModel gameModel;

    public GameSavedModel(String ID, GameDescriptionModel gameDescriptionModel, GameModel gameModel) {
        this.ID = ID;
        this.gameDescriptionModel = gameDescriptionModel;
        this.gameModel = gameModel;
    }

    public GameDescriptionModel getGameDescriptionModel() {
        return gameDescriptionModel;
    }

    public GameModel getGameModel() {
        return gameModel;
    }

    public String getID() {
        return ID;
    }

    public void setGameDescriptionModel(GameDescriptionModel gameDescriptionModel) {
        this.gameDescriptionModel = gameDescriptionModel;
    }

    public void setGameModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
