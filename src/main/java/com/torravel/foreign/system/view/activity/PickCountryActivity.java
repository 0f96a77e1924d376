/*
 * Shows a letter-indexed country list with a search box and a side letter bar, and returns the
 * tapped country as the activity result. initView loads every country into allCountries and copies
 * them into filteredCountries, which backs a CountryAdapter. Each edit of the search box refills
 * filteredCountries from allCountries and hands it to the adapter. Dragging the side bar scrolls
 * to that letter's section. A tap on a row puts the Country in the "country" extra with RESULT_OK
 * and finishes.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.slidebar.Country;
import com.torravel.foreign.other.widget.slidebar.CountryViewHolder;
import com.torravel.foreign.other.widget.slidebar.IndexEntity;
import com.torravel.foreign.other.widget.slidebar.LetterViewHolder;
import com.torravel.foreign.other.widget.slidebar.SideBar;
import com.torravel.foreign.system.view.adapter.LetterIndexAdapter;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PickCountryActivity extends BaseActivity {

    @BindView(R.id.rv_pick)
    RecyclerView rvPick;
    @BindView(R.id.side)
    SideBar side;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.searchCountryTv)
    TextView searchCountryTv;
    @BindView(R.id.searchCodeTv)
    TextView searchCodeTv;
    /**
     * This list is the one given to the adapter and is refilled by the search watcher, while
     * allCountries keeps the full set so that each search starts from every country.
     */
    private ArrayList<Country> filteredCountries = new ArrayList<>();
    private ArrayList<Country> allCountries = new ArrayList<>();

    @Override
    protected void initView() {
        getTitleBar().setTitle(getResources().getString(R.string.regions));
        // Both lists are cleared before being filled, so running initView again replaces their
        // contents instead of appending duplicates.
        allCountries.clear();
        allCountries.addAll(Country.loadCountries(this, null));
        filteredCountries.clear();
        filteredCountries.addAll(allCountries);
        CountryAdapter adapter = new CountryAdapter(filteredCountries);
        rvPick.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPick.setLayoutManager(manager);
        rvPick.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The match is a case-insensitive substring test on the name. For example "AUS"
                // becomes "aus" and keeps both "Australia" and "Austria". An empty box is
                // contained in every name, so clearing the text restores the whole list.
                String editableString = editable.toString();
                filteredCountries.clear();
                for (Country country : allCountries) {
                    if (country.name.toLowerCase().contains(editableString.toLowerCase())) {
                        filteredCountries.add(country);
                    }
                }
                adapter.setData(filteredCountries);
            }
        });
        side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                // -1 means the adapter has no section for that letter, and the list then stays
                // where it is. The floating letter is still shown until the finger is released.
                int pos = adapter.getSectionPosition(letter);
                if (pos != -1) {
                    manager.scrollToPositionWithOffset(pos, 0);
                }
            }

            @Override
            public void onLetterReleased() {
                tvLetter.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initThemeColor() {
        searchCountryTv.setTextColor(getThemeColor());
        searchCodeTv.setTextColor(getThemeColor());
        side.setLetterColor(getThemeColor());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pick_country;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the rows that LetterIndexAdapter lays out: country rows through bindItem and letter
     * header rows through bindHeader, each with its own inflated view holder.
     */
    class CountryAdapter extends LetterIndexAdapter<RecyclerView.ViewHolder> {

        public CountryAdapter(List<Country> countries) {
            super(countries);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, IndexEntity item, final int position) {
            CountryViewHolder contentHolder = (CountryViewHolder) holder;
            final Country country = (Country) item;
            contentHolder.nameText.setText(country.name);
            contentHolder.codeText.setText(country.code);
            // The divider under a country is hidden when the next row has index type 0. It stays
            // visible when the next row is of another type or when this is the last row.
            if (position + 1 < items.size()) {
                if (items.get(position + 1).getIndexType() == 0) {
                    contentHolder.dividerLine.setVisibility(View.INVISIBLE);
                } else {
                    contentHolder.dividerLine.setVisibility(View.VISIBLE);
                }
            } else {
                contentHolder.dividerLine.setVisibility(View.VISIBLE);
            }
            // The listener is set again on every bind so that a recycled view captures the country
            // now bound to it and not an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The caller reads the chosen Country back from the result intent under the
                    // key "country".
                    intent.putExtra("country", country);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public void bindHeader(RecyclerView.ViewHolder holder, LetterIndexAdapter.IndexHeader letter, int position) {
            LetterViewHolder contentHolder = (LetterViewHolder) holder;
            // Header letters are always shown upper-cased, whatever case the section letter is
            // stored in.
            contentHolder.letterText.setText(letter.letter.toUpperCase());
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new CountryViewHolder(getLayoutInflater().inflate(R.layout.item_country_large_padding, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
            return new LetterViewHolder(getLayoutInflater().inflate(R.layout.item_letter, parent, false));
        }
    }
}
