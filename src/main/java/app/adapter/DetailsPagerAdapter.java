/*
 * Builds a three-page pager whose first page is a DetailsFragment and whose other two pages depend
 * on type. updateContent writes the meanings straight into the details fragment's views, so it
 * must run on the main thread. A call made before those views exist is kept in lastUpdate, and a
 * fragment lifecycle callback registered in the constructor replays it once the view is created.
 * showEmpty marks the fragment with mode 1 and shows its empty view either at once or at view
 * creation, if no content was stored by then.
 */
package app.adapter;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.base.MyApplication;
import com.belnorex.dictionaries.bean.SpellModel;
import com.belnorex.dictionaries.fragment.DetailsFragment;
import com.belnorex.dictionaries.fragment.SentenceMakingFragment;
import com.belnorex.dictionaries.fragment.SynonymFragment;
import com.belnorex.dictionaries.fragment.WordsFragment;

import app.details.EmptyViewRunnable;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailsPagerAdapter extends FragmentPagerAdapter {

    public DetailsFragment detailsFragment;
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * The last content given to updateContent, applied again when the details page's views are
     * created.
     */
    public Runnable lastUpdate;

    /**
     * Fills the details page with the basic and detailed meanings. Until the fragment is added and
     * its views exist, the content waits in lastUpdate.
     */
    public void updateContent(String content1, String content2, String word, List<SpellModel> spellModelList) {
        // Recorded before the checks below, so even a call that returns early is replayed with the
        // same arguments when the view is created; the replay stores an equal closure again.
        lastUpdate = () -> updateContent(content1, content2, word, spellModelList);
        if (detailsFragment == null || !detailsFragment.isAdded()) {
            return;
        }
        // A null tvContent1 is treated as views not yet bound; the lifecycle callback replays
        // lastUpdate later.
        if (detailsFragment.tvContent1 == null) {
            return;
        }
        if (detailsFragment.mode == 1) {
            detailsFragment.tvEmpty.setVisibility(View.VISIBLE);
        }

        // These layout params are shared by the height set below and by the ivMore1 toggle
        // listener, so both act on the same object.
        ViewGroup.LayoutParams params = detailsFragment.tvContent1.getLayoutParams();

        // Hidden first so that a view reused from an earlier word does not keep stale content when
        // content1 is empty.
        detailsFragment.llJibenshiyi.setVisibility(View.GONE);
        detailsFragment.tvContent1.setVisibility(View.GONE);
        detailsFragment.ivMore1.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content1)) {
            detailsFragment.llJibenshiyi.setVisibility(View.VISIBLE);
            detailsFragment.tvContent1.setVisibility(View.VISIBLE);
            // A fixed marker phrase is removed and square brackets become spaces, which keeps the
            // length: "a[b]c" becomes "a b c".
            String text = content1.replace("查看百科", "");
            text = text.replace("[", " ");
            text = text.replace("]", " ");

            // Parsing the HTML to plain text here means tags are neither highlighted nor counted
            // in the 80-character check below.
            text = Html.fromHtml(text).toString();

            SpannableString spannableString = AppUtils.highlightKeyword
                    (MyApplication.instance.getResources().getColor(R.color.red_cd), text, word);

            // Each spell title is used as a regex character class, so every single character of it
            // is colored wherever it occurs: a title "ab" gives "[ab]", coloring each a and each b
            // separately.
            List<String> spellList = new ArrayList<>();
            for (SpellModel model : spellModelList) {
                spellList.add(model.title);
            }
            if (spellList.size() > 0) {
                int color = MyApplication.instance.getResources().getColor(R.color.red_cd);
                SpannableString style = new SpannableString(text);
                for (int i = 0; i < spellList.size(); i++) {
                    Matcher matcher = Pattern.compile("[" + spellList.get(i) + "]").matcher(style);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // When any spell title exists, this span string built from the plain text replaces
                // the keyword highlight from highlightKeyword.
                spannableString = style;
            }


            detailsFragment.tvContent1.setText(spannableString);

            // Long text collapses: 81 characters gives a 150 dp box with the more icon shown,
            // while 80 or fewer wrap their content and hide the icon.
            if (text.length() > 80) {
                detailsFragment.ivMore1.setVisibility(View.VISIBLE);
                params.height = AppUtils.dp2px(detailsFragment.getActivity(), 150);
                detailsFragment.tvContent1.setLayoutParams(params);
            } else {
                detailsFragment.ivMore1.setVisibility(View.GONE);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                detailsFragment.tvContent1.setLayoutParams(params);
            }
        }

        // Same hide-then-show pattern for the detailed meaning, which is shown as parsed HTML
        // without highlighting.
        detailsFragment.tvContent2.setVisibility(View.GONE);
        detailsFragment.llXiangxishiyi.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content2)) {
            detailsFragment.llXiangxishiyi.setVisibility(View.VISIBLE);
            detailsFragment.tvContent2.setVisibility(View.VISIBLE);
            detailsFragment.tvContent2.setText(Html.fromHtml(content2.replace("查看百科", "")));
        }
        // Rebound on every call so the toggle uses this call's params.
        detailsFragment.ivMore1.setOnClickListener(v -> detailsFragment.toggleContent(params, v));
        // With neither content only the empty view is visible; otherwise the layout and scroll
        // view are shown and the empty view is hidden, overriding any earlier empty state.
        if (TextUtils.isEmpty(content1) && TextUtils.isEmpty(content2)) {
            detailsFragment.tvEmpty.setVisibility(View.VISIBLE);
            detailsFragment.llLayout.setVisibility(View.GONE);
            detailsFragment.scroll.setVisibility(View.GONE);
        } else {
            detailsFragment.llLayout.setVisibility(View.VISIBLE);
            detailsFragment.tvEmpty.setVisibility(View.GONE);
            detailsFragment.scroll.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    /**
     * FragmentPagerAdapter uses this id to tag and find each attached fragment, so the id comes
     * from that position's fragment instance.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    /**
     * Mode 1 marks the empty state. If the empty view exists it is shown on the UI thread now;
     * otherwise the view-creation callback shows it, unless stored content takes precedence.
     */
    public void showEmpty() {
        if (detailsFragment != null) {
            detailsFragment.mode = 1;
            if (detailsFragment.tvEmpty != null) detailsFragment.getActivity().runOnUiThread(new EmptyViewRunnable(detailsFragment));
        }
    }

    public DetailsPagerAdapter(@NonNull FragmentManager fm, int type, String word) {
        super(fm);
        fragments = new ArrayList<>();
        detailsFragment = new DetailsFragment();
        fragments.add(detailsFragment);
        // Passing false limits the callback to fragments of this manager, not their child
        // fragments; only the details page triggers a replay.
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager manager, @NonNull Fragment f, @NonNull View v, Bundle state) {
                if (f != detailsFragment) return;
                // An empty state set by showEmpty before the views existed is shown now too.
                if (lastUpdate != null) lastUpdate.run();
                else if (detailsFragment.mode == 1) new EmptyViewRunnable(detailsFragment).run();
            }
        }, false);
        Fragment currentFragment, nextFragment;
        Bundle args;
        // Type 1 gives two WordsFragment pages for the word, told apart by data_key_1 values 100
        // and 200 in separate bundles; any other type gives synonym and sentence-making pages that
        // share one bundle holding the word.
        if (type == 1) {
            currentFragment = new WordsFragment();
            nextFragment = new WordsFragment();
            args = new Bundle();
            args.putString("data_key", word);
            args.putInt("data_key_1", 100);
            currentFragment.setArguments(args);
            args = new Bundle();
            args.putString("data_key", word);
            args.putInt("data_key_1", 200);
        } else {
            currentFragment = new SynonymFragment();
            nextFragment = new SentenceMakingFragment();
            args = new Bundle();
            args.putString("data_key", word);
            currentFragment.setArguments(args);
        }
        // In the type 1 branch args is the second bundle by now; otherwise it is the same bundle
        // object already given to currentFragment.
        nextFragment.setArguments(args);
        // Page order is details, current, next, which gives three pages.
        fragments.add(currentFragment);
        fragments.add(nextFragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
