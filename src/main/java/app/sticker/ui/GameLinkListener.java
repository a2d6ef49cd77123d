/*
 * When tapped, opens the game's url through Constants.openUrl with the adapter's context. The game
 * is fixed when the listener is built.
 */
package app.sticker.ui;

import android.view.View;

import com.elrivik.mavayya.models.Game;
import com.elrivik.mavayya.utils.Constants;

public class GameLinkListener implements View.OnClickListener {
    public final GameAdapter adapter;
    public final Game game;

    public GameLinkListener(GameAdapter gameAdapter, Game game) {
        this.adapter = gameAdapter;
        this.game = game;
    }


    @Override
    public void onClick(View v) {
        Constants.openUrl(adapter.context, game.url);
    }
}
