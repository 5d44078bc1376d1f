/*
 * Bundles one page of LiveListInfo entries with a paging timestamp, a page counter that starts at
 * 0, an end-of-data flag, and carousel data exposed through a getter and setter.
 */
package com.mm.michat.liveroom.model;

import com.mm.michat.personal.model.CarouselInfo;

import java.util.List;

public class LiveListReqParam {
    public List<LiveListInfo> alldataList;
    public long               lasttime;
    public int                pagenum    = 0;
    public int                is_empty;    // 0 还有数据 1没有数据了

    //轮播位信息
    public  CarouselInfo carousel_info;

    public CarouselInfo getCarousel_info() {
        return carousel_info;
    }

    public void setCarousel_info(CarouselInfo carousel_info) {
        this.carousel_info = carousel_info;
    }
}
