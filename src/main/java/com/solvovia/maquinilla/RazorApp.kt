/*
 * Application class that adds nothing to HiltApplication, which it extends unchanged.
 */
package com.solvovia.maquinilla

import app.di.HiltApplication

class RazorApp : HiltApplication()
