package com.elvavel.ntzf;

public final class R {

}
