/*
 * Downloads a list of top memes with the AndroidNetworking GET client and shows them in a vertical
 * list. A progress bar covers the first load, and a no-data layout replaces the list when the
 * request fails, the status is not success or parsing throws. The one memes list lives as long as
 * the fragment: it goes to the first adapter in onCreateView, is emptied at each load and is
 * refilled from the response, and the success path then wraps it in a fresh adapter. onCreateView
 * sets up the views and adapter that loadMemes uses, then starts the first load itself.
 */
package app.feed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sticker.ui.MemeAdapter;
import app.stickers.AdManager;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.MemeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public class MemesFragment extends Fragment {
    public MemeAdapter memesAdapter;
    public RecyclerView memesList;
    public LinearLayoutManager layoutManager;
    /**
     * One list object for the fragment's whole life. Every adapter created here is given this same
     * instance, so clearing it clears what they show.
     */
    public ArrayList<MemeModel> memes=new ArrayList<>();
    public ProgressBar progressBar;
    public LinearLayout noDataLayout;
    public SwipeRefreshLayout swipeRefresh;


    public MemesFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

       rootView = inflater.inflate(R.layout.fragment_meme, container, false);
            // The networking client is initialised on each view creation, before the first request
            // below.
            AndroidNetworking.initialize(getContext());
            swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_list);
        progressBar=rootView.findViewById(R.id.progressBar_cyclic);
        noDataLayout=rootView.findViewById(R.id.noDataLayout);
        progressBar.setVisibility(View.VISIBLE);
        memesList=rootView.findViewById(R.id.recycler_view_list);
            // The adapter starts out wrapping the still-empty list, so the RecyclerView has an
            // adapter before any data arrives.
            memesAdapter=new MemeAdapter(getActivity(),memes);
            layoutManager=new LinearLayoutManager(getActivity().getApplicationContext(),LinearLayoutManager.VERTICAL,false);
            memesList.setLayoutManager(layoutManager);
            memesList.setAdapter(memesAdapter);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh hides the spinner at once and reloads. The progress bar is not shown
                // again, so the old rows simply vanish until the new ones arrive.
                memes.clear();
                swipeRefresh.setRefreshing(false);
                loadMemes();

            }
        });
        AdManager.loadBannerInto(getActivity(), rootView);
        loadMemes();

        return rootView;
    }
public View rootView;
    public void loadMemes()
    {
        memes.clear();
        // Notified right after clearing so the adapter stops drawing rows for items that are gone.
        memesAdapter.notifyDataSetChanged();
        // The endpoint comes from the system property api.memes when it is set, and from the
        // built-in default otherwise.
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(System.getProperty("api.memes", "http://memes-api.example/memes/Api/getTopMemes"));
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("MemesFragmentY", "onResponse: "+jsonObject);
                try {
                    JSONObject response = jsonObject.getJSONObject("response");
                    // Compared ignoring case, so "success" or "SUCCESS" also pass.
                    if (response.getString("status").equalsIgnoreCase("Success")) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray memesDataList = data.getJSONArray("topMemes");
                        // Cleared again just before filling, so anything added to the list since
                        // loadMemes began is dropped and only this response's items remain.
                        memes.clear();
                        for (int i = 0; i < memesDataList.length(); i++) {
                            JSONObject memeData = memesDataList.getJSONObject(i);
                            // Every item needs all four fields. One missing key throws
                            // JSONException, which ends the loop, so the items parsed before it
                            // stay in memes, behind the no-data view.
                            MemeModel meme = new MemeModel(memeData.getString("tmTitle"),
                                    memeData.getString("tmDesc"),
                                    memeData.getString("tmImagepath"), memeData.getString("tmCreatedOn"));
                            memes.add(meme);
                        }
                        // A new adapter over the same list replaces the first one instead of
                        // calling notifyDataSetChanged on it.
                        memesAdapter = new MemeAdapter(getActivity(), memes);
                        memesList.setAdapter(memesAdapter);
                        progressBar.setVisibility(View.GONE);
                        memesList.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);

                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        memesList.setVisibility(View.GONE);
                    } }catch (JSONException e) {
                    e.printStackTrace();
                    noDataLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    memesList.setVisibility(View.GONE);
                } }

            // A failed request shows the no-data view, as a failed status does.
            @Override
            public void onError(ANError error) {
                noDataLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                memesList.setVisibility(View.GONE);
            }
        });    }
}
