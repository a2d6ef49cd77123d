/*
 * Toggles one game in the adapter's favourites. favouriteGames holds game codes and localGames
 * holds the matching games in the same order. After any add or remove, both lists are saved with
 * Hawk under "favourite_games" and "local_games". Removal depends on the two lists sharing
 * indexes, so any code that edits one list must edit the other the same way.
 */
package app.sticker.ui;

import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.elrivik.mavayya.models.Game;

public class GameFavouriteListener implements View.OnClickListener {
    public final GameAdapter adapter;
    public final Game game;
    public final int position;

    public GameFavouriteListener(GameAdapter gameAdapter, Game game, int position) {
        this.adapter = gameAdapter;
        this.game = game;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        if (this.adapter.favouriteGames != null) {
            if (this.adapter.favouriteGames.size() != 0) {
                // A game that is already a favourite is removed at the index of its code in
                // favouriteGames, and the same index is removed from localGames.
                if (this.adapter.favouriteGames.contains(this.game.code)) {
                    int indexOfGame = this.adapter.favouriteGames.indexOf(this.game.code);
                    this.adapter.favouriteGames.remove(indexOfGame);
                    this.adapter.localGames.remove(indexOfGame);

                    Hawk.put("favourite_games", this.adapter.favouriteGames);
                    Hawk.put("local_games", this.adapter.localGames);

                    // The adapter's listener is called only for a removal while spanCount is 0,
                    // and it receives the updated game list. Adding never calls it.
                    if (this.adapter.spanCount == 0) {
                        this.adapter.listener.onGameSelected(position, game, this.adapter.localGames);
                    }
                } else {
                    this.adapter.favouriteGames.add(this.game.code);
                    this.adapter.localGames.add(this.game);

                    Hawk.put("favourite_games", this.adapter.favouriteGames);
                    Hawk.put("local_games", this.adapter.localGames);
                }
            } else {
                // An empty list skips the lookup, so the game is always added.
                this.adapter.favouriteGames.add(this.game.code);
                this.adapter.localGames.add(this.game);

                Hawk.put("favourite_games", this.adapter.favouriteGames);
                Hawk.put("local_games", this.adapter.localGames);
            }

        } else {
            this.adapter.favouriteGames.add(this.game.code);
            this.adapter.localGames.add(this.game);
            Hawk.put("favourite_games", this.adapter.favouriteGames);
            Hawk.put("local_games", this.adapter.localGames);
        }

        // Runs after every toggle so the list can refresh.
        this.adapter.notifyDataSetChanged();

    }
}
