/*
 * Shows a bottom sheet with two buttons that pass its link to the context, which must implement
 * ShareListener, and then close the sheet. getInstance caches the last sheet in a static field and
 * reuses it only for the same context object and an equal link. onDestroy clears that cache when
 * the cached sheet is the one destroyed.
 */
package app.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.elrivik.mavayya.R;

public class ShareBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static ShareBottomSheet instance;
    public ShareBottomSheet.ShareListener listener;
    public String link;
    public Context context;
    public View rootView;
    public View whatsappButton;
    public View signalButton;

    public ShareBottomSheet(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    /**
     * A new sheet is made unless the last one has the same context and link, so each
     * call shares its own link through its own context.
     */
    public static synchronized ShareBottomSheet getInstance(Context context, String link) {
        // Contexts are compared by identity and links with equals, so a null link throws
        // NullPointerException here.
        if (instance == null || instance.context != context || !link.equals(instance.link)) {
            instance = new ShareBottomSheet(context, link);
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ask_add_to_bottom_sheet, container, false);
        whatsappButton = rootView.findViewById(R.id.add_to_whatsapp_button);
        signalButton = rootView.findViewById(R.id.add_to_signal_button);
        whatsappButton.setOnClickListener(this);
        signalButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing only when the destroyed sheet is the cached one keeps a newer cached sheet from
        // being dropped.
        if (instance == this) instance = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View view) {
        // The listener is cast from the context on every click, so a context that does not
        // implement ShareListener throws ClassCastException here; onDetach clears it again.
        listener = (ShareListener) context;
        switch (view.getId()) {
            case R.id.add_to_whatsapp_button:
                listener.shareToWhatsApp(this.link);
                break;
            case R.id.add_to_signal_button:
                listener.shareToSignal(this.link);
                break;
        }
        // The sheet closes after every click, including ids matched by neither case.
        ShareBottomSheet.this.dismiss();
    }

    public interface ShareListener {
        void shareToWhatsApp(String link);

        void shareToSignal(String link);
    }
}
