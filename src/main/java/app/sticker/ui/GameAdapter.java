/*
 * Binds a list of Game entries into a RecyclerView grid of title, thumbnail and favourite icon.
 * Each bind reads the favourite codes and local games stored in Hawk and sets the icon from
 * whether the game's code is among the favourites. It then attaches GameFavouriteListener to the
 * icon and GameLinkListener to the row. The hosting Context must implement OnGameSelectedListener,
 * since the constructor casts it.
 */
package app.sticker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.Game;

import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Game> games;
    /**
     * Overwritten with the Hawk-stored list on every bind, so it holds whatever was stored when
     * the latest row bound; the initial empty list lasts only until the first bind.
     */
    public List<String> favouriteGames = new ArrayList<>();
    public List<Game> localGames = new ArrayList<>();
    /**
     * Obtained by casting the constructor's context, so a context that does not implement the
     * interface makes the constructor throw ClassCastException.
     */
    public OnGameSelectedListener listener;
    public int spanCount;

    public GameAdapter(Context context, List<Game> games, int spanCount) {
        this.context = context;
        this.games = games;
        listener = (OnGameSelectedListener) context;
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        return new GameViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_games, parent, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        GameViewHolder gameViewHolder = (GameViewHolder) holder;
        Game game = games.get(position);
        // Prefixing an empty string converts the value with String.valueOf, so a null English name
        // shows as the text null instead of throwing.
        gameViewHolder.title.setText("" + game.name.getEn());
        // Spaces in the thumbnail path are percent-encoded, e.g. a b.png becomes a%20b.png, and
        // other characters pass unchanged; the launcher icon shows while loading and when loading
        // fails.
        Glide.with(context).load(game.assets.thumb.replace(" ", "%20")).placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(gameViewHolder.trayIcon);

        // Read from Hawk on each bind rather than cached, so a favourite changed elsewhere shows
        // once the row is bound again; the empty list is returned when nothing is stored under the
        // key.
        favouriteGames = Hawk.get("favourite_games", new ArrayList<>());
        localGames = Hawk.get("local_games", new ArrayList<>());
        // Any null, empty or non-matching favourites list shows the unfavourite icon; only a
        // stored code equal to game.code shows the filled one.
        if (favouriteGames != null) {
            if (favouriteGames.size() != 0) {
                if (favouriteGames.contains(game.code)) {
                    //full favourite
                    gameViewHolder.favButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favourite));
                } else {
                    //not favourit
                    gameViewHolder.favButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unfavourite));
                }
            } else {
                //not favourit
                gameViewHolder.favButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unfavourite));
            }
        } else {
            //not favourit
            gameViewHolder.favButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unfavourite));
        }

        // Both listeners are created anew on every bind, so a recycled holder always acts on the
        // game it currently shows.
        gameViewHolder.favButton.setOnClickListener(new GameFavouriteListener(this, game, position));
        gameViewHolder.itemView.setOnClickListener(new GameLinkListener(this, game));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Looks up the title, thumbnail and favourite views of item_games once per holder, so binds
     * only set values.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView trayIcon;
        public ImageView favButton;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.stickerTitle);
            trayIcon = itemView.findViewById(R.id.stickerTrayIcon);
            favButton = itemView.findViewById(R.id.makeFavUnFav);
        }
    }

    public interface OnGameSelectedListener {
        void onGameSelected(int position, Game game, List<Game> localGames);
    }


}
