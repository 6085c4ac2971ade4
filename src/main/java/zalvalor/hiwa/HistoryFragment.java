/*
 * Shows the stored message history as a vertical list inside this screen. The view is inflated,
 * its fields are bound through ButterKnife and the list gets a ContactAdapter. The fragment then
 * observes the message list held by MessageViewModel and passes every new list to the adapter. The
 * ad view set-up from the base fragment runs last, on the same root view.
 */
package zalvalor.hiwa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import zalvalor.hiwa.adapter.ContactAdapter;
import zalvalor.hiwa.model.Message;
import zalvalor.hiwa.viewmodel.MessageViewModel;
import com.lorbelix.free.vn.R;
import com.lorbelix.free.vn.fragments.BaseStatusFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseStatusFragment {
    private View rootView;
    @BindView(R.id.rv_history)
    RecyclerView recyclerView;
    /**
     * Passed to the adapter as its first data; it starts empty and nothing in this class adds to
     * it, so rows come from the observer's updates.
     */
    private List<Message> history = new ArrayList<Message>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // Must run before the next line, since recyclerView stays null until the binding fills it
        // from rootView.
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip relayout of its parent on updates.
        recyclerView.setHasFixedSize(true);
        final ContactAdapter adapter = new ContactAdapter(getActivity(), getActivity().getSupportFragmentManager(), history);
        recyclerView.setAdapter(adapter);
        // Scoped to this fragment, so the same model instance, and its data, is reused when the
        // view is rebuilt.
        MessageViewModel messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        // Tied to the view's lifecycle, so callbacks stop when the view is destroyed and a rebuilt
        // view registers a fresh observer.
        messageViewModel.getMessages().observe(getViewLifecycleOwner(), new Observer<List<Message>>() {
            @Override
            public void onChanged(List<Message> messageList) {
                adapter.updateContacts(messageList);
            }
        });
        setupAdView(rootView);
        return rootView;
    }
}
