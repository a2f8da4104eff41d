package app.search.fragment;

/**
 * MySearch's second tab: the same affiliate search page.
 */
public class SearchFragment2 extends SearchFragment {
}
