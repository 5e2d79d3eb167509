/*
 * Holds the app's shared state in one Android Application object, which the platform creates once
 * per process. It keeps lists of string-keyed maps for restaurants, categories, dishes, tables,
 * events, offers, bookings and map places, plus single strings and coordinates for the current
 * login, reservation, contact details and addresses. Each setter stores the reference it is given,
 * and each getter returns that same object, so a list fetched here and then changed is changed for
 * every caller. Three getters reorder their list in place before returning it, keyed on "name",
 * "s_dt" and "kms". None of the accessors are synchronized.
 */
package garlafen.streetfood;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The fields have package access, so any class in garlafen.streetfood can read or replace them
 * directly without going through the accessors below.
 */
public class Globals extends Application {

    ArrayList<HashMap<String, String>> blockarray = new ArrayList<HashMap<String, String>>();

    /**
     * Every list starts as an empty ArrayList, so its getter returns an empty list rather than
     * null until a setter replaces it; passing null to a setter makes the matching getter return
     * null from then on.
     */
    ArrayList<HashMap<String, String>> allResturants1 = new ArrayList<HashMap<String, String>>(), loginlist = new ArrayList<HashMap<String, String>>(), resturantDeatail = new ArrayList<HashMap<String, String>>(),
            categoryList = new ArrayList<HashMap<String, String>>(), dishList = new ArrayList<HashMap<String, String>>(), tableList = new ArrayList<HashMap<String, String>>(),
            allResturants = new ArrayList<HashMap<String, String>>(), allTypes = new ArrayList<HashMap<String, String>>(), galleryList = new ArrayList<HashMap<String, String>>(),
            eventList = new ArrayList<HashMap<String, String>>(), eventList1 = new ArrayList<HashMap<String, String>>(), eventList2 = new ArrayList<HashMap<String, String>>(),
            offerlist = new ArrayList<HashMap<String, String>>(), allmarkers = new ArrayList<HashMap<String, String>>(), placesList = new ArrayList<HashMap<String, String>>(),
            booking_list = new ArrayList<HashMap<String, String>>(), booking_list_user = new ArrayList<HashMap<String, String>>(),
            searchResturant_list = new ArrayList<HashMap<String, String>>(), Bokng_list = new ArrayList<HashMap<String, String>>(),
            addBookingList = new ArrayList<HashMap<String, String>>(), RList = new ArrayList<HashMap<String, String>>();
    ArrayList<String> restnameList = new ArrayList<String>();
    /**
     * String fields start as null, so the getter for a value whose setter has never run returns
     * null.
     */
    String uid;
    String login;
    String login_id, c_id;
    String cat_id;
    String active;
    String active_menu;
    String provider_id;
    String namee;
    String resName;
    String s_date, e_date;
    String s_time, e_time;
    String table_img;
    String move;
    String addresspos;
    String s_address;
    String sourceadapter;
    String addresspos2;
    String description, description2;
    String admin;
    /**
     * These boxed Double fields also start as null; loclattitude/loclongitude back the D_
     * accessors, and the ...2 pair backs the S_ accessors.
     */
    Double loclattitude, loclongitude;
    Double loclattitude2, loclongitude2;
    Double s_latitude, s_longitude;
    String bid;
    String people, table;
    String image_url;
    String tname;
    String temailId;
    String tphnno;
    String timage;
    String accesskey;
    String iid;
    String ss;
    String s;
    String street2;
    String strreeet2;
    Double longi;
    Double lati;
    String admin_id;
    String exist;
    public ArrayList<HashMap<String, String>> get_LoginDetail() {
        return loginlist;
    }

    /**
     * Stores the caller's list object itself, not a copy, so later changes the caller makes to it
     * appear here; every list setter in this class works the same way.
     */
    public void set_LoginDetail(ArrayList<HashMap<String, String>> list) {
        this.loginlist = list;
    }

    public ArrayList<HashMap<String, String>> getResturantDeatail() {
        return resturantDeatail;
    }

    public void setResturantDeatail(ArrayList<HashMap<String, String>> list) {
        this.resturantDeatail = list;
    }

    public ArrayList<HashMap<String, String>> get_CategoryList() {
        return categoryList;
    }

    public void set_CategoryList(ArrayList<HashMap<String, String>> list) {
        this.categoryList = list;
    }

    public ArrayList<HashMap<String, String>> get_DishList() {
        return dishList;
    }

    public void set_DishList(ArrayList<HashMap<String, String>> list) {
        this.dishList = list;
    }

    public ArrayList<HashMap<String, String>> get_TableList() {
        return tableList;
    }

    public void set_TableList(ArrayList<HashMap<String, String>> list) {
        this.tableList = list;
    }

    public void set_LoginStatus(String status) {
        this.login = status;
    }

    public String get_LoginStatus() {
        return this.login;
    }

    public void set_Login_id(String id) {
        this.login_id = id;
    }

    public String get_Login_id() {
        return this.login_id;
    }

    public void set_Category_id(String id) {
        this.cat_id = id;
    }

    public String get_Category_id() {
        return this.cat_id;
    }

    public void set_Active(String status) {
        this.active = status;
    }

    public String get_Active() {
        return this.active;
    }

    public void set_ActiveMenu(String m) {
        this.active_menu = m;
    }

    public String get_ActiveMenu() {
        return this.active_menu;
    }

    public void setAllResturants(ArrayList<HashMap<String, String>> list) {
        this.allResturants = list;
    }

    public ArrayList<HashMap<String, String>> getAllResturants() {
        return this.allResturants;
    }

    public void setAdminStatus(String status) {
        this.admin = status;
    }

    public String getAdminStatus() {
        return this.admin;
    }

    public void set_AllTypes(ArrayList<HashMap<String, String>> list) {
        this.allTypes = list;
    }

    public ArrayList<HashMap<String, String>> get_AllTypes() {
        return this.allTypes;
    }

    public String get_Provider_id() {
        return provider_id;
    }

    public void set_Provider_id(String id) {
        this.provider_id = id;
    }

    public ArrayList<HashMap<String, String>> get_GalleryList() {
        return galleryList;
    }

    public void set_GalleryList(ArrayList<HashMap<String, String>> list) {
        this.galleryList = list;
    }

    public ArrayList<HashMap<String, String>> get_EventList() {
        return eventList;
    }

    public void set_EventList(ArrayList<HashMap<String, String>> list) {
        this.eventList = list;
    }

    public ArrayList<HashMap<String, String>> get_EventList1() {
        // Sorts eventList1 in place on every call, by each map's "name" value in String.compareTo
        // order, which is case-sensitive: "Zebra" sorts before "apple" because uppercase letters
        // have lower char codes. A map without "name" yields null, and compareTo then throws
        // NullPointerException.
        Collections.sort(eventList1, new Comparator<HashMap<String, String>>() {
            public int compare(HashMap<String, String> hashMap, HashMap<String, String> hashMap1) {
                String xName = hashMap.get("name");
                String yName = hashMap1.get("name");
                return xName.compareTo(yName);
            }
        });

        return eventList1;
    }

    public void set_EventList1(ArrayList<HashMap<String, String>> list) {
        this.eventList1 = list;
    }

    public ArrayList<HashMap<String, String>> get_EventList2() {
        return eventList2;
    }

    public void set_EventList2(ArrayList<HashMap<String, String>> list) {
        this.eventList2 = list;
    }

    public ArrayList<HashMap<String, String>> get_Offerslist() {
        // Compares "s_dt" values character by character, so the result follows time order only
        // when every value uses the same zero-padded, largest-unit-first layout; a missing "s_dt"
        // makes the sort throw NullPointerException. The list sorted here is the same object
        // passed to set_Offerslist, so the caller's copy is reordered too.
        Collections.sort(offerlist, new Comparator<HashMap<String, String>>() {
            public int compare(HashMap<String, String> hashMap, HashMap<String, String> hashMap1) {
                String iPublish = hashMap.get("s_dt");
                String iPublish1 = hashMap1.get("s_dt");
                return iPublish.compareTo(iPublish1);

            }
        });
        return offerlist;
    }

    public void set_Offerslist(ArrayList<HashMap<String, String>> list) {
        this.offerlist = list;
    }

    public ArrayList<HashMap<String, String>> getAllmarkers() {
        return allmarkers;
    }

    public void setAllmarkers(ArrayList<HashMap<String, String>> list) {
        this.allmarkers = list;
    }

    /**
     * Reads the field description, and setDestinationadapter writes that same field.
     */
    public String getDestinationadapter() {
        return  description;
    }

    public void setDestinationadapter(String stAddress) {
        this.description = stAddress;
    }

    public ArrayList<HashMap<String, String>> getAddressposition() {
        return placesList;
    }

    public void setAddressposition(ArrayList<HashMap<String, String>> list) {
        this.placesList = list;
    }

    /**
     * Reads and writes description2; the field named sourceadapter is not used by this pair.
     */
    public String getSourceadapter() {
        return description2;
    }

    public void setSourceadapter(String stAddress) {
        this.description2 = stAddress;
    }

    /**
     * The S_ address pair uses addresspos and the D_ pair uses addresspos2; neither pair touches
     * s_address.
     */
    public String get_S_Address() {
        return addresspos;
    }

    public void set_S_Address(String stAddress) {
        this.addresspos = stAddress;
    }

    public String get_D_Address() {
        return addresspos2;
    }

    public void set_D_Address(String stAddress) {
        this.addresspos2 = stAddress;
    }


    /**
     * Destination coordinates live in loclattitude/loclongitude, and the source accessors below
     * use loclattitude2/loclongitude2 rather than s_latitude/s_longitude.
     */
    public Double getD_latitude() {
        return loclattitude;
    }

    public void setD_latitude(Double stAddress) {
        this.loclattitude = stAddress;
    }

    public Double getD_longitude() {
        return loclongitude;
    }

    public void setD_longitude(Double stAddress) {
        this.loclongitude = stAddress;
    }

    public Double getS_latitude() {
        return loclattitude2;
    }

    public void setS_latitude(Double stAddress) {
        this.loclattitude2 = stAddress;
    }

    public Double getS_longitude() {
        return loclongitude2;
    }

    public void setS_longitude(Double stAddress) {
        this.loclongitude2 = stAddress;
    }

    /**
     * getTown reads street2 and getStreet reads strreeet2; each getter must stay on the same field
     * as its setter.
     */
    public String getTown() {
        return street2;
    }

    public void setTown(String stAddress) {
        this.street2 = stAddress;
    }

    public String getStreet() {
        return strreeet2;
    }

    public void setStreet(String stAddress) {
        this.strreeet2 = stAddress;
    }


    /**
     * Backed by the field s, which is separate from addresspos, addresspos2 and s_address.
     */
    public String getAddress() {
        return s;
    }

    public void setAddress(String stAddress) {
        this.s = stAddress;
    }

    public ArrayList<HashMap<String, String>> get_Bookinglist() {
        return booking_list;
    }

    public void set_Bookinglist(ArrayList<HashMap<String, String>> list) {
        this.booking_list = list;
    }


    public void setClientid(String stAddress) {
        this.c_id = stAddress;
    }

    public String getClientid() {
        return  c_id;
    }


    public ArrayList<HashMap<String, String>> get_Bookinglist_User() {
        return booking_list_user;
    }

    public void set_Bookinglist_User(ArrayList<HashMap<String, String>> list) {
        this.booking_list_user = list;
    }

    public void setReservationDate(String s_date) {
        this.s_date = s_date;
    }

    public String getReservationDate() {
        return s_date;
    }

    public void setReservationFromTime(String s_time) {
        this.s_time = s_time;
    }

    public String getReservationFromTime() {
        return s_time;
    }

    /**
     * The parameter is named s_time, but the value is stored in e_time; setReservationExpiryDate
     * likewise stores into e_date.
     */
    public void setReservationToTime(String s_time) {
        this.e_time = s_time;
    }

    public String getReservationToTime() {
        return e_time;
    }

    public void setReservationExpiryDate(String s_time) {
        this.e_date = s_time;
    }

    public String getReservationExpiryDate() {
        return e_date;
    }

    public void setTableImage(String image) {
        this.table_img = image;
    }

    public String getTableImage() {
        return table_img;
    }

    /**
     * restnameList is the only list here that holds plain strings instead of maps.
     */
    public void setResturantNameList(ArrayList<String> Name) {
        this.restnameList = Name;
    }

    public ArrayList<String> getResturantNameList() {
        return restnameList;
    }

    public void set_searchResturant_list(ArrayList<HashMap<String, String>> list) {
        this.searchResturant_list = list;
    }

    public ArrayList<HashMap<String, String>> get_searchResturant_list() {
        return searchResturant_list;
    }


    public void setMove(String move) {
        this.move = move;
    }

    public String getMove() {
        return move;
    }

    public void setAddBookinglist(ArrayList<HashMap<String, String>> list) {
        this.addBookingList = list;
    }

    public ArrayList<HashMap<String, String>> getAddBookinglist() {
        return addBookingList;
    }

    public void setResturantImage(String image) {
        this.image_url = image;
    }

    public String getResturantImage() {
        return image_url;
    }

    public void setResturantName(String name) {
        this.resName = name;
    }

    public String getResturantName() {
        return resName;
    }

    public void setReservationPeople(String people) {
        this.people = people;
    }

    public String getReservationPeople() {
        return people;
    }

    public void setReservationTable(String table) {
        this.table = table;
    }

    public String getReservationTable() {
        return table;
    }

    public void setBookingId(String result) {
        this.bid = result;
    }

    public String getBookingId() {

        return bid;
    }

    /**
     * This pair is the only code in the class that reads or writes Bokng_list; booking_list and
     * booking_list_user are separate lists.
     */
    public void setVendorBookingList(ArrayList<HashMap<String, String>> orderlist) {
        Bokng_list = orderlist;
    }

    public ArrayList<HashMap<String, String>> getVendorBookingList() {
        return Bokng_list;
    }

    public void setResturantSortByLocationList(ArrayList<HashMap<String, String>> list) {
        this.RList = list;
    }

    public ArrayList<HashMap<String, String>> getResturantSortByLocationList() {
        // Sorts RList in place by the "kms" string, compared as text rather than as a number:
        // "10.2" sorts before "9.5" because '1' precedes '9'. Distance order therefore holds only
        // while every value has the same number of digits before the decimal point. A map without
        // "kms" makes the sort throw NullPointerException.
        Collections.sort(RList, new Comparator<HashMap<String, String>>() {
            public int compare(HashMap<String, String> hashMap, HashMap<String, String> hashMap1) {
                String iPublish = hashMap.get("kms");
                String iPublish1 = hashMap1.get("kms");
                return iPublish.compareTo(iPublish1);

            }
        });
        return RList;
    }

    public void setEventOrOfferName(String name) {
        this.namee = name;
    }

    public String getEventOrOfferName() {
        return namee;
    }

    public void setName(String name) {
        this.tname = name;
    }

    public String getName() {
        return tname;
    }

    public void setEmailId(String id) {
        this.temailId = id;
    }

    public String getEmailId() {
        return temailId;
    }

    public void setPhoneNo(String id) {
        this.tphnno = id;
    }

    public String getPhoneNo() {
        return tphnno;
    }

    public void setImage(String name) {
        this.timage = name;
    }

    public String getImage() {
        return timage;
    }

    public void setAccessKey(String key) {
        this.accesskey = key;
    }

    public String getAccessKey() {

        return accesskey;
    }

    public void setStatuss(String key) {
        this.ss = key;
    }

    public String getStatuss() {

        return ss;
    }

    public void setTableAlreadyExistMsg(String key) {
        this.exist = key;
    }

    public String getTableAlreadyExistMsg() {

        return exist;
    }

    /**
     * Autoboxes the primitive argument into the Double field longi.
     */
    public void setLongitude(double key) {
        this.longi = key;
    }

    /**
     * Unboxes longi on return, so calling this before setLongitude throws NullPointerException
     * instead of returning 0.
     */
    public double getLongitude() {

        return longi;
    }

    public void setLatitude(double key) {
        this.lati = key;
    }

    /**
     * Same unboxing as getLongitude: lati is null until setLatitude runs, and reading it before
     * then throws NullPointerException.
     */
    public double getLatitude() {

        return lati;
    }

    public void setidforaccesskey(String key) {
        this.iid = key;
    }

    public String getidforaccesskey() {

        return iid;
    }

    public void set_adminid(String id) {
        this.admin_id = id;
    }

    public String get_adminid() {

        return admin_id;
    }

    /**
     * allResturants1 and allResturants are separate lists with separate accessor pairs, so setting
     * one leaves the other unchanged.
     */
    public void setAllResturants1(ArrayList<HashMap<String, String>> allResturants1) {
        this.allResturants1 = allResturants1;
    }

    public ArrayList<HashMap<String, String>> getAllResturants1() {
        return this.allResturants1;
    }

    public void setblockarray(ArrayList<HashMap<String, String>> alist) {
        this.blockarray = alist;
    }

    public ArrayList<HashMap<String, String>> getblockarray() {
        return this.blockarray;
    }

    /**
     * uid is separate from login_id, c_id and admin_id, and only this pair reads or writes it.
     */
    public void setid(String k)
    {
        this.uid=k;
    }
    public String getid(){
        return uid;
    }
}
