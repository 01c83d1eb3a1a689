/*
 * Runnable that hands a stored NetworkObserver to one of two static methods on the network
 * callback class, picking by the id given at construction: id 0 selects b and any other id selects
 * a. Both fields are final, so a task makes the same call every time it runs.
 */
package app.networkobserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver$doObserveNetwork$callback$1;

                public final class NetworkObserverTask implements Runnable
            {
                //Vars --------------------------------------------------------------------------------------------------------------------------------------------
                public final int mId;
                public final NetworkObserver mObserver;

                //Constructor -------------------------------------------------------------------------------------------------------------------------------------
                public NetworkObserverTask (final NetworkObserver observer, final int id)
                {
                    super ();

                    mId = id;
                    mObserver = observer;
                }

                //Public Methods  ---------------------------------------------------------------------------------------------------------------------------------
                @Override
                public void run ()
                {
                    // Only 0 is tested explicitly, so ids such as 1, 2 or -1 all take the same
                    // branch.
                    switch (mId)
                    {
                        case 0:

                            NetworkObserver$doObserveNetwork$callback$1.b (mObserver);
                            break;


                        default:

                            NetworkObserver$doObserveNetwork$callback$1.a (mObserver);
                            break;
                    }
                }
            }
