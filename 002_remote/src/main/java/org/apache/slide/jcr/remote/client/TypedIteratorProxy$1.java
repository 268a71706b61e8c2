package org.apache.slide.jcr.remote.client;
