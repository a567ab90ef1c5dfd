/*
 * Pairs one work with its author as a single reply object, the type userWordDetail in
 * LoginUserRemoteDataSource requests; either part is null until set.
 */
package com.evvalia.media.data.entity;

/**
 * A work with its author.
 */
public class WordDetail {

    private WorkUser user;
    private WordInfo works;

    public WorkUser getUser() {
        return user;
    }

    public void setUser(WorkUser user) {
        this.user = user;
    }

    public WordInfo getWorks() {
        return works;
    }

    public void setWorks(WordInfo works) {
        this.works = works;
    }
}
