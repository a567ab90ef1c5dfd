/*
 * Builds one process-wide factory whose constructor hands each repository singleton (login,
 * square, circle, flower top) a new local and remote data source. The static getters call
 * getInstance first, so the first getter call from anywhere sets up every repository at once.
 * Callers then reach the repositories only through these getters.
 */
package com.evvalia.media.data;

import com.evvalia.media.data.circle.CircleLocalDataSource;
import com.evvalia.media.data.circle.CircleRemoteDataSource;
import com.evvalia.media.data.circle.CircleRepository;
import com.evvalia.media.data.login.LoginUserLocalDataSource;
import com.evvalia.media.data.login.LoginUserRemoteDataSource;
import com.evvalia.media.data.login.LoginUserRepository;
import com.evvalia.media.data.square.SquareLocalDataSource;
import com.evvalia.media.data.square.SquareRemoteDataSource;
import com.evvalia.media.data.square.SquareUserRepository;
import com.evvalia.media.data.top.FlowerTopLocalDataSource;
import com.evvalia.media.data.top.FlowerTopRemoteDataSource;
import com.evvalia.media.data.top.FlowerTopRepository;

public class RepositoryFactory implements ClearAll{

    public static volatile RepositoryFactory instance;
    private LoginUserRepository loginUserRepository;
    private SquareUserRepository squareUserRepository;

    private CircleRepository circleRepository;

    private FlowerTopRepository mFlowerTopRepository;

    public static LoginUserRepository getLoginUserRepository(){
        return getInstance().loginUserRepository;
    }

    public static SquareUserRepository getSquareUserRepository(){
        return getInstance().squareUserRepository;
    }

    public static CircleRepository getCircleRepository(){
        return getInstance().circleRepository;
    }

    public static FlowerTopRepository getFlowerTopRepository(){
        return getInstance().mFlowerTopRepository;
    }

    /**
     * Double-checked locking: the outer check avoids locking once built, and the volatile field
     * makes other threads see a fully built factory rather than a partly built one.
     */
    public static RepositoryFactory getInstance() {
        if(instance == null){
            synchronized (RepositoryFactory.class){
                if(instance == null){
                    instance = new RepositoryFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Calling this constructor again re-runs every init on the same repository singletons and
     * replaces their data sources, because each init method fetches the shared instance rather
     * than making a new one.
     */
    public RepositoryFactory(){
        initLoginUser();
        initSquareUser();
        initCircle();
        initFlowerTop();
    }

    @Override
    public void clearAll() {

    }

    private void initLoginUser(){
        loginUserRepository = LoginUserRepository.getInstance();
        loginUserRepository.init(new LoginUserLocalDataSource(),new LoginUserRemoteDataSource());
    }

    private void initSquareUser(){
        squareUserRepository = SquareUserRepository.getInstance();
        squareUserRepository.init(new SquareLocalDataSource(),new SquareRemoteDataSource());
    }

    /**
     * CircleRepository passes its queries straight to the remote source set here, so using it
     * before this init would dereference a null field.
     */
    private void initCircle(){
        circleRepository = CircleRepository.getInstance();
        circleRepository.init(new CircleLocalDataSource(), new CircleRemoteDataSource());
    }

    private void initFlowerTop(){
        mFlowerTopRepository = FlowerTopRepository.getInstance();
        mFlowerTopRepository.init(new FlowerTopLocalDataSource(), new FlowerTopRemoteDataSource());
    }
}
