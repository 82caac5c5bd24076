package com.app.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Whether the dashboard shows a game's quotation: not once shown, nor for a game the user asked
 * not to be shown again.
 */
public class QuotationDontShowModelTest {

    private static GameModel game(long id, String showing) {
        GameModel game = new GameModel();
        game.id = id;
        game.quotation_showing = showing;
        return game;
    }

    @Test
    public void needShowQuotation() {
        QuotationDontShowModel dontShow = new QuotationDontShowModel();
        assertTrue(dontShow.needShowQuotation(game(2, "N")));
        assertFalse(dontShow.needShowQuotation(game(2, "Y")));
        dontShow.addGame(game(2, "N"));
        assertFalse(dontShow.needShowQuotation(game(2, "N")));
        assertTrue(dontShow.needShowQuotation(game(0, "N")));
        dontShow.addGameRemove();
        assertTrue(dontShow.needShowQuotation(game(2, "N")));
    }
}
