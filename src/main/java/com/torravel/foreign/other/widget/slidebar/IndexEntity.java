package com.torravel.foreign.other.widget.slidebar;

/**
 * An entry of LetterIndexAdapter's list: a letter header (type 0) or an item, sorted by the first
 * letter of its index name.
 */
public interface IndexEntity {

    String getIndexName();

    int getIndexType();
}
