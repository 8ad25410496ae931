package com.dramaswipe.app

import android.app.Application

/** The application; the database opens through it (CheckedOpenHelper). */
class DramaSwipeApp : Application()
