/*
 * Holds direction, a long log_id, a count words_result_num and a list words_result. The count and
 * the list are set separately and nothing keeps them equal. log_id is a long, so values beyond int
 * range fit.
 */
package com.belnorex.dictionaries.bean;

import java.util.List;

public class SearchResultMolde {

    public int direction;
    public long log_id;
    public int words_result_num;
    public List<WordsResultBean> words_result;

    public int getDirection() {
        return direction;
    }

    public long getLog_id() {
        return log_id;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    /**
     * Each entry holds just one string, words.
     */
    public static class WordsResultBean {

        public String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
