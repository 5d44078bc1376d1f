/*
 * Plain holder for a game result and a game type, both Strings stored as given, with a getter and
 * a setter for each. The fields are public too.
 */
package com.mm.michat.chat.model;

public class SmallGameMessageInfo {
    public String gameResult;
    public String gameType;


    public String getGameResult() {
        return this.gameResult;
    }

    public String getGameType() {
        return this.gameType;
    }

    public void setGameResult(String gameResult) {
        this.gameResult = gameResult;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }
}
