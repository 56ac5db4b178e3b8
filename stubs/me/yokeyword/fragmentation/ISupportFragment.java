// Stand-in for the Fragmentation library (not served): the fragment type its activity shows.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
